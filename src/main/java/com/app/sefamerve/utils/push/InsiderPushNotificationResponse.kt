package com.app.sefamerve.utils.push

/**
 * An Insider push message; data names its target like an Emarsys payload.
 */
data class InsiderPushNotificationResponse(val data: Payload)
