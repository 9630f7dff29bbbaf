package com.app.sefamerve.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.blankj.utilcode.util.LogUtils
import network.ApiClient
import util.PreferenceManager

class SendDataWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {

        val serviceInterface = ApiClient().serviceInterface()
        val token = PreferenceManager.getInstance().getString("SPPARAM_PUSH_TOKEN")

        try {
            // 215 is used when no country has been saved; the id is sent as a string.
            val countryId = PreferenceManager.getInstance().getInt("SPPARAM_SELECTED_COUNTRY_ID", 215).toString()
            // only the push token and the country are sent, the other settings keep their defaults
            val result =
                serviceInterface.updateSettings(deviceId = token, countryId = countryId)

            LogUtils.a("SEND_DATA_WORKER result " + result.result)
        } catch (e: Exception) {
            LogUtils.e(e)
            // a failed send is tried again later
            return Result.retry()
        }
        return Result.success()
    }
}
