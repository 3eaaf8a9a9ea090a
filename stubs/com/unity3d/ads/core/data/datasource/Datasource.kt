// Stands in for the ad SDK's types in com.unity3d.ads.core.data.datasource (constructors only).
package com.unity3d.ads.core.data.datasource

import androidx.datastore.core.DataStore
import unnamed.GatewayData

interface ByteStringDataSource
class AndroidByteStringDataSource(val dataStore: DataStore<GatewayData>) : ByteStringDataSource
interface LifecycleDataSource
interface WebviewConfigurationDataSource
