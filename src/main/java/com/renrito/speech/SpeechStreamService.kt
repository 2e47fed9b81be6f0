/*
 * Sends a user prompt to a DashScope application as a streaming request and prints each
 * incremental text chunk to standard output, blocking the calling thread until the stream ends.
 * getInstance hands out one lazily created shared object. streamCall keeps no state between calls
 * and builds a new parameter object and client each time.
 */
package com.renrito.speech

import com.alibaba.dashscope.app.Application
import com.alibaba.dashscope.app.ApplicationParam
import com.alibaba.dashscope.exception.InputRequiredException
import com.alibaba.dashscope.exception.NoApiKeyException

/**
 * 语音流服务类，单例模式实现
 * 用于通过DashScope应用API获取流式AI对话回复
 */
class SpeechStreamService {
    companion object {
        // 单例实例
        private var instance: SpeechStreamService? = null

        /**
         * 获取单例实例（线程安全）
         * @return SpeechStreamService实例
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): SpeechStreamService {
            // True only on the first call; later calls return the object already stored.
            if (instance == null) {
                instance = SpeechStreamService()
            }
            // This cannot be null here, because the branch above assigns it under the same lock.
            return instance!!
        }
    }

    /**
     * 发起流式AI对话请求
     * 注意：此方法为同步阻塞方法，可能阻塞线程
     * @param inputContent 用户输入的提示文本
     * @return 无返回值（结果通过控制台输出）
     */
    @Throws(NoApiKeyException::class, InputRequiredException::class)
    fun streamCall(inputContent: String) {
        // 构建API请求参数
        val param = ApplicationParam.builder()
            .apiKey("YOUR_API_KEY")  // API密钥
            .appId("YOUR_APP_ID")     // 应用ID
            .prompt(inputContent)                            // 用户输入的提示文本
            .incrementalOutput(true)                        // 启用增量输出模式
            .build()
        // 创建API客户端
        val app = Application()
        // 发起流式调用（返回Flowable流）
        val result = app.streamCall(param)
        // 阻塞式处理流式响应（注意：会阻塞当前线程）
        result.blockingForEach { apiResult ->
            // 打印每次增量返回的文本内容
            println(apiResult.getOutput().getText())
        }
    }
}
