/*
 * Supplies the ArrayList<String> type that DeletedBattlesListCollector passes to Gson when
 * decoding.
 */
package com.pribeza.sutom.data.local

import com.google.gson.reflect.TypeToken

class DeletedBattlesListType : TypeToken<ArrayList<String>>()
