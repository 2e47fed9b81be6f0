/*
 * Keeps the generic List<ThoughtsResponse> type so Gson can deserialize JSON lists.
 */
package com.renrito.speech

import com.google.gson.reflect.TypeToken
import com.renrito.speech.utils.ThoughtsResponse

class ThoughtsListType : TypeToken<List<ThoughtsResponse>>()
