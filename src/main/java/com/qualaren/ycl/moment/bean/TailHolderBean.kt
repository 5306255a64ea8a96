package com.qualaren.ycl.moment.bean

/**
 * 占位类型
 */
class TailHolderBean : MixedBean()
