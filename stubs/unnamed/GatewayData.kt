// Stands in for the ad SDK's types: the message its DataStores keep, here its bytes.
package unnamed

class GatewayData(val data: ByteArray)
