/*
 * Carries a challenge's name and word as a Parcelable, so both strings can travel between screens
 * inside a Bundle.
 */
package com.pribeza.sutom.presentation.challenge.model

import android.os.Parcel
import android.os.Parcelable

data class ChallengeNavModel(
    val name: String,
    val word: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ChallengeNavModel> {
        override fun createFromParcel(parcel: Parcel): ChallengeNavModel {
            return ChallengeNavModel(parcel)
        }

        override fun newArray(size: Int): Array<ChallengeNavModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads name and then word, the same order writeToParcel writes them; a null string in the
     * parcel fails with a NullPointerException through !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(word)
    }
}
