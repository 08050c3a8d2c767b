/*
 * Gson type token that keeps the List<MotusWord> element type for deserialization.
 */
package com.pribeza.sutom.presentation.history

import com.google.gson.reflect.TypeToken
import com.pribeza.sutom.presentation.components.MotusWord

class HistoryFragmentOnCreateViewClosure1x3 : TypeToken<List<MotusWord>>()
