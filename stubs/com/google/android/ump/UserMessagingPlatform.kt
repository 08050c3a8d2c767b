// Stand-in for Google's User Messaging Platform (com.google.android.ump), which the registry does not serve:
// only the members the app calls. The consent information says ads can be requested and no form is required.
package com.google.android.ump

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class FormError(val errorCode: Int, val message: String)

class ConsentDebugSettings private constructor() {
    class Builder(context: Context) {
        /**
         * Both setters ignore their argument and build() keeps nothing, whereas the SDK's builder
         * records forced testing and the debug geography.
         */
        fun setForceTesting(forceTesting: Boolean): Builder = this
        fun setDebugGeography(debugGeography: Int): Builder = this
        fun build(): ConsentDebugSettings = ConsentDebugSettings()
    }

    object DebugGeography {
        const val DEBUG_GEOGRAPHY_EEA = 1
    }
}

class ConsentRequestParameters private constructor() {
    class Builder {
        /**
         * Both setters drop their argument, unlike the SDK's builder, which keeps them for the
         * consent request.
         */
        fun setConsentDebugSettings(consentDebugSettings: ConsentDebugSettings): Builder = this
        fun setTagForUnderAgeOfConsent(underAgeOfConsent: Boolean): Builder = this
        fun build(): ConsentRequestParameters = ConsentRequestParameters()
    }
}

interface ConsentInformation {
    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onConsentInfoUpdateSuccessListener: OnConsentInfoUpdateSuccessListener,
        onConsentInfoUpdateFailureListener: OnConsentInfoUpdateFailureListener,
    )

    fun canRequestAds(): Boolean

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(formError: FormError)
    }
}

interface ConsentForm {
    fun show(activity: Activity, onConsentFormDismissedListener: OnConsentFormDismissedListener)

    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(formError: FormError?)
    }
}

object UserMessagingPlatform {
    private val mainHandler = Handler(Looper.getMainLooper())

    private val consentInformation = object : ConsentInformation {
        override fun requestConsentInfoUpdate(
            activity: Activity,
            params: ConsentRequestParameters,
            onConsentInfoUpdateSuccessListener: ConsentInformation.OnConsentInfoUpdateSuccessListener,
            onConsentInfoUpdateFailureListener: ConsentInformation.OnConsentInfoUpdateFailureListener,
        ) {
            // Activity and parameters are ignored and success is posted with no network request,
            // where the SDK asks its server for consent status.
            mainHandler.post { onConsentInfoUpdateSuccessListener.onConsentInfoUpdateSuccess() }
        }

        override fun canRequestAds(): Boolean = true
    }

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = consentInformation

    /** No consent form is required: the listener is told at once that there is nothing to show. */
    @JvmStatic
    fun loadAndShowConsentFormIfRequired(
        activity: Activity,
        onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener,
    ) {
        mainHandler.post { onConsentFormDismissedListener.onConsentFormDismissed(null) }
    }

    /** There is no form to load. */
    @JvmStatic
    fun loadConsentForm(
        context: Context,
        onConsentFormLoadSuccessListener: OnConsentFormLoadSuccessListener,
        onConsentFormLoadFailureListener: OnConsentFormLoadFailureListener,
    ) {
        mainHandler.post {
            onConsentFormLoadFailureListener.onConsentFormLoadFailure(FormError(NO_FORM_AVAILABLE, "No available form."))
        }
    }

    private const val NO_FORM_AVAILABLE = 3

    fun interface OnConsentFormLoadSuccessListener {
        fun onConsentFormLoadSuccess(consentForm: ConsentForm)
    }

    fun interface OnConsentFormLoadFailureListener {
        fun onConsentFormLoadFailure(formError: FormError)
    }
}
