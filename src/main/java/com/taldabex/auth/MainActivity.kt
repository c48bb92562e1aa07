/*
 * Activity that, on creation, lets the superclass restore its state and then shows the
 * activity_main layout.
 */
package com.taldabex.auth

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
