/*
 * Creates the SDK's GatewayData stores, each backed by one file under the app's files directory,
 * and the load and show coroutine scopes from dependencies the callers pass in. Both stores share
 * one private implementation, and the privacy data source wraps whichever store it is given. The
 * load scope runs on the default dispatcher and the show scope on the main one. Each scope also
 * holds the given error handler and parent job, so cancelling that job cancels the scope's work.
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import com.unity3d.ads.core.data.datasource.AndroidByteStringDataSource
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.services.core.domain.ISDKDispatchers
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import unnamed.GatewayData

/**
 * Builds the services that need more than a constructor call: the file-backed stores and the
 * coroutine scopes.
 */
class UnityAdsModule {
    fun gatewayDataStore(context: Context, dispatcher: CoroutineDispatcher): DataStore<GatewayData> =
        FileDataStore(File(context.filesDir, "gateway.pb"), dispatcher)

    fun privacyDataStore(context: Context, dispatcher: CoroutineDispatcher): DataStore<GatewayData> =
        FileDataStore(File(context.filesDir, "privacy.pb"), dispatcher)

    fun privacyDataSource(dataStore: DataStore<GatewayData>): ByteStringDataSource = AndroidByteStringDataSource(dataStore)

    fun loadCoroutineScope(dispatchers: ISDKDispatchers, errorHandler: CoroutineExceptionHandler, parentJob: Job): CoroutineScope =
        CoroutineScope(dispatchers.default + errorHandler + parentJob)

    fun showCoroutineScope(dispatchers: ISDKDispatchers, errorHandler: CoroutineExceptionHandler, parentJob: Job): CoroutineScope =
        CoroutineScope(dispatchers.main + errorHandler + parentJob)

    /** Keeps the message's bytes in one file; reads and writes run on the dispatcher, one at a time. */
    private class FileDataStore(private val file: File, private val dispatcher: CoroutineDispatcher) : DataStore<GatewayData> {
        // The lock belongs to this store object, so it orders reads and updates only within this
        // instance.
        private val lock = Mutex()

        // Each collection reads the file once under the lock, emits that single value and
        // completes, so an earlier collector does not see later updates.
        override val data: Flow<GatewayData> = flow { emit(lock.withLock { read() }) }.flowOn(dispatcher)

        override suspend fun updateData(transform: suspend (t: GatewayData) -> GatewayData): GatewayData =
            withContext(dispatcher) {
                lock.withLock {
                    // The transform gets the current file contents, and its result is both written
                    // and returned. If the transform throws, nothing is written.
                    transform(read()).also {
                        // written beside the file, then renamed over it, so a crash leaves the old message whole
                        val tmp = File(file.path + ".tmp")
                        tmp.writeBytes(it.data)
                        // If the rename fails, the update throws instead of returning, and the
                        // temporary file is left in place.
                        if (!tmp.renameTo(file)) throw java.io.IOException("cannot replace $file")
                    }
                }
            }

        // A missing file reads as a message with zero bytes, so the first update's transform gets
        // an empty message rather than an error.
        private fun read() = GatewayData(if (file.exists()) file.readBytes() else ByteArray(0))
    }
}
