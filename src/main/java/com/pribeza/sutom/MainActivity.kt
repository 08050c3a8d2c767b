package com.pribeza.sutom

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** The launcher: hosts the main nav graph, whose start is the game list. */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
