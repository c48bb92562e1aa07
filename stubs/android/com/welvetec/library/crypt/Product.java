// Stand-in for the vendor's in-house library com.welvetec.library (crypt): the product selector the talk HTTP client passes.
package com.welvetec.library.crypt;

public enum Product {
    FACE_BRAKE_V2
}
