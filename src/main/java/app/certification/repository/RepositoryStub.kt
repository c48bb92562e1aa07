/*
 * Empty subclass of BaseViewModel2 that adds no members of its own.
 */
package app.certification.repository

import app.base.BaseViewModel2

class RepositoryStub : BaseViewModel2() {

}
