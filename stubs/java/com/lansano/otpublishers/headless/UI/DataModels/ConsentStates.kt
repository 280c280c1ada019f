// Stand-in for the OneTrust SDK's two consent-state types under their R8 names (the SDK is not
// served): g_2 is an SDK item's state (SDKItem), k_2 a vendor's (VendorItem). Nothing calls a
// member of either, so they have none.
package com.lansano.otpublishers.headless.UI.DataModels

class g_2

class k_2
