/*
 * Captures the ArrayList of PokeDataModel as a type, so Gson can deserialize the generic list.
 */
package com.pribeza.sutom.data.local

import com.google.gson.reflect.TypeToken
import com.pribeza.sutom.data.model.PokeDataModel

class PokeListTypeToken : TypeToken<ArrayList<PokeDataModel>>()
