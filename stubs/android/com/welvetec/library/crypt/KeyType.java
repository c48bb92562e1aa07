// Stand-in for the vendor's in-house library com.welvetec.library (crypt): the key selector the talk HTTP client passes.
package com.welvetec.library.crypt;

public enum KeyType {
    API_KEY, QA_KEY, DEV_KEY
}
