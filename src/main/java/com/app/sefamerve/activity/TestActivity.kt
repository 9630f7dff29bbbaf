package com.app.sefamerve.activity

import androidx.appcompat.app.AppCompatActivity

/** The hidden test screen opened from the account page's version label; it shows nothing of its own. */
class TestActivity : AppCompatActivity()
