/*
 * Sends a prepared WeChat message request and returns the SDK's result.
 */
package com.renrito.speech

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPI

suspend fun IWXAPI.sendWeChatImage(req: SendMessageToWX.Req): Boolean {
    return sendReq(req)
}
