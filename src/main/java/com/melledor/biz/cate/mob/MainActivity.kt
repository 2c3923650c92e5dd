package com.melledor.biz.cate.mob

import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.melledor.biz.cate.mob.fragment.LoginFragment
import com.melledor.biz.library.printer.PrinterService

/**
 * The launcher: hosts the login and, after it, the main screen in R.id.container.
 */
class MainActivity : AppCompatActivity() {
    /** One generator for every alert, rather than a new native player each time. */
    private val toneGenerator by lazy { ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        PrinterService.initPrintService(this)
        // Only on a fresh start; after recreation the fragment manager restores the fragment
        // already in the container, and adding another would stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, LoginFragment())
                .commitNow()
        }
    }

    /**
     * Plays a short tone: 1 announces a new order, 2 reminds of an unconfirmed one. Safe to call
     * from the reminder's timer thread.
     */
    fun playSound(sound: Int) {
        // Any value other than 1 plays the reminder beep.
        val tone = if (sound == 1) ToneGenerator.TONE_PROP_ACK else ToneGenerator.TONE_PROP_BEEP2
        // Lasts 500 ms and returns at once; starting a new tone cuts off one still playing.
        toneGenerator.startTone(tone, 500)
    }
}
