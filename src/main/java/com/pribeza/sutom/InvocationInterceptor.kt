/*
 * Logs, for every outgoing OkHttp request, the Retrofit service method that built it as a
 * Crashlytics breadcrumb. Requests without a Retrofit Invocation tag are reported as non-fatal
 * exceptions instead. The request is always passed on unchanged.
 */
package com.pribeza.sutom

import com.google.firebase.crashlytics.FirebaseCrashlytics

import okhttp3.Interceptor
import okhttp3.Response

import retrofit2.Invocation

class InvocationInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val invocation: Invocation? = request.tag(Invocation::class.java)
        if (invocation != null) {
            val string: String = invocation.method().toString()
            FirebaseCrashlytics.getInstance().log("Network request called from: $string")
        } else {
            FirebaseCrashlytics.getInstance().recordException(
                RuntimeException("No Invocation tag found on request.")
            )
        }
        return chain.proceed(request)
    }
}
