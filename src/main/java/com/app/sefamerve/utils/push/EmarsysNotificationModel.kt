/*
 * Holds the ems value of a notification as one string.
 */
package com.app.sefamerve.utils.push

data class EmarsysNotificationModel(val ems : String)
