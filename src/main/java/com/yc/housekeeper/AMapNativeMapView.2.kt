package com.yc.housekeeper

private const val AMAP_MAP_VIEW_SUCCESS_CODE = 1000
