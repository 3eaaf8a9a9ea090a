// Stands in for the ad SDK's types in com.unity3d.ads.core.data.repository (the host supplies them).
package com.unity3d.ads.core.data.repository

interface AdRepository
interface CacheRepository
interface CampaignRepository
interface DeveloperConsentRepository
interface DeviceInfoRepository
interface LegacyUserConsentRepository
interface MediationRepository
interface OpenMeasurementRepository
interface SessionRepository
