package com.qualaren.ycl.moment.bean

/**
 * Sealed so every mixed row type lives in this package and a when can cover them all.
 */
sealed class MixedBean
