// Stand-in for the WeChat Open SDK (billing: no payment can be made here). The app reaches it only by reflection.
package com.tencent.mm.opensdk.modelbase

abstract class BaseReq
