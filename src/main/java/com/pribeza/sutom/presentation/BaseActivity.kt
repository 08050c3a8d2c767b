package com.pribeza.sutom.presentation

import androidx.appcompat.app.AppCompatActivity

/** Common parent of the game activities (daily, practice, battle game, FFR). */
abstract class BaseActivity : AppCompatActivity()
