package com.renrito.speech.bean

import java.io.Serializable

/**
 * Mirrors MaterialBean field for field: a request id, output text with finish reason and session
 * id, and per-model usage.
 */
class PhotoBean : Serializable {
    var request_id: String? = null
    var output: OutputDTO? = null
    var usage: UsageDTO? = null

    class OutputDTO : Serializable {
        /**
         * finish_reason : stop
         * session_id : dafd36e3e78e42ed8bc49c7592016934
         */
        var text: String? = null
        var finish_reason: String? = null
        var session_id: String? = null
    }

    class UsageDTO : Serializable {
        /**
         * models : [{"output_tokens":23,"model_id":"qwen-max","input_tokens":355}]
         */
        var models: List<ModelsDTO>? = null

        /**
         * Token counts are nullable Ints and every class is Serializable, so the whole tree can be
         * serialized together.
         */
        class ModelsDTO : Serializable {
            /**
             * output_tokens : 23
             * model_id : qwen-max
             * input_tokens : 355
             */
            var output_tokens: Int? = null
            var model_id: String? = null
            var input_tokens: Int? = null
        }
    }
}
