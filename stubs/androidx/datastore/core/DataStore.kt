// Stands in for androidx DataStore (the library is not served here), which the ad SDK's stores use:
// the current value as a Flow, and an atomic read-transform-write.
package androidx.datastore.core

import kotlinx.coroutines.flow.Flow

interface DataStore<T> {
    val data: Flow<T>
    suspend fun updateData(transform: suspend (t: T) -> T): T
}
