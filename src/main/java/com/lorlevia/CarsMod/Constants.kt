package com.lorlevia.CarsMod

// The ad networks in the order that the chains try them when no priority list is set
const val ORDER_ADMOB = 0
/**
 * Priority lists name these numbers, so "0, 3," means AdMob, then StartApp.
 */
const val ORDER_UNITY = 1
const val ORDER_FACEBOOK = 2
const val ORDER_STARTAPP = 3
