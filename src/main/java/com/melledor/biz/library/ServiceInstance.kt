/*
 * Holds app-wide session state in one lazily created object and builds the HTTP client that every
 * Api call goes through. The companion creates the Api proxy on first use. An interceptor reads
 * domain and token from the object on each request, so both can change later, while the base URL
 * is chosen only once.
 */
package com.melledor.biz.library

import android.graphics.Bitmap
import android.os.Build
import android.util.Log

import com.baidu.tts.client.SpeechSynthesizer
import com.melledor.biz.cate.mob.viewmodel.SharedViewModel
import com.melledor.biz.library.api.Api
import com.melledor.biz.library.pojo.Company
import com.melledor.biz.library.pojo.Shop

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import org.jetbrains.anko.AnkoLogger

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ServiceInstance : AnkoLogger {

    /** 单例对象 */
    companion object {
        /**
         * Speech goes through the SDK's shared synthesizer only below Android P; false tells the
         * caller that nothing was spoken.
         */
        fun speak(msg: String): Boolean {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P){
                val speaker = SpeechSynthesizer.getInstance()
                speaker.speak(msg)
                return true
            }
            return false
        }

        private val instanceLazy: Lazy<ServiceInstance> = lazy { ServiceInstance() }
        val instance: ServiceInstance by instanceLazy
        @JvmName("instanceOf") fun getInstance(): ServiceInstance = instance
        /**
         * The proxy is built once, from the Retrofit made at this first call, so domain must be
         * set beforehand: a later change still reaches the Domain header but not the base URL.
         */
        fun api(): Api {
            if (instance.api === null){
                instance.api = instance.getRetrofit().create(Api::class.java)
            }
            return instance.api ?: throw NullPointerException()
        }
    }


    var domain: String = ""
    /**
     * Computed once, when the singleton is first created.
     */
    val deviceId = Utils.getDeviceUDID()


    var sharedViewModel: SharedViewModel? = null

    /** 当前门店 */
    var shop: Shop? = null

    /** 当前公司 */
    var company: Company? = null

    /** TOKEN */
    var token : String = ""

    /** 推送 TOKEN */
    var pushToken : String = ""
    var staffId :Int = 0
    var printerPosName: String? = null
    var posLogoBitmap: Bitmap? = null

    private var api: Api? = null

    private fun getRetrofit(): Retrofit {
        // Only the exact domain bizdemo picks the first address; any other value, including the
        // empty default, picks the second.
        val baseUrl = if (domain == "bizdemo") "http://192.168.3.41:8080/pos/" else "https://app.vendor.example/pos/";
        val loggingInterceptor = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
        val client = OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .addInterceptor(object : Interceptor{
                @Throws(IOException::class)
                override fun intercept(chain: Interceptor.Chain): Response {

                    // This line logs only whether a token is present, not its value.
                    Log.d("API", if (token.isEmpty()) "no token" else "token set")

                    // Rebuilds the request with the same method and body and adds Domain and
                    // Authorization as read at send time; an empty token is still sent as an empty
                    // header.
                    val request = chain.request()
                        .newBuilder()
                        .addHeader("Domain",domain)
                        .addHeader("Authorization",token)
                        .method(chain.request().method(),chain.request().body())
                        .build()
                    return chain.proceed(request)
                }
            })
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(120,TimeUnit.SECONDS)
            .readTimeout(240, TimeUnit.SECONDS)
            .build()

        return Retrofit.Builder()
            // The pos.api.url setting, when given, points the app at another server.
            .baseUrl(System.getProperty("pos.api.url") ?: baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
