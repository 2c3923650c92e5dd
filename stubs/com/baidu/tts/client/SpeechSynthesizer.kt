// Stand-in for a cloud text-to-speech SDK's SpeechSynthesizer (not served by any registry here):
// speak() says nothing; it logs the text and keeps it in lastSpokenText.
package com.baidu.tts.client

import android.util.Log

class SpeechSynthesizer private constructor() {
    companion object {
        private val instance = SpeechSynthesizer()

        @JvmStatic
        fun getInstance(): SpeechSynthesizer = instance
    }

    @Volatile
    var lastSpokenText: String? = null
        private set

    /** Returns 0, the SDK's success code. */
    fun speak(text: String): Int {
        Log.i("SpeechSynthesizer", "speak: $text")
        lastSpokenText = text
        return 0
    }
}
