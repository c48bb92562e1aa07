/*
 * Declares an empty class with no members or behavior.
 */
package app.login.impl

class LoginServiceHolder
