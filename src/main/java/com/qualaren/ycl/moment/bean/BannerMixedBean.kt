/*
 * A list row that carries only a mutable title string, used for banners.
 */
package com.qualaren.ycl.moment.bean

class BannerMixedBean(var title: String) : MixedBean()
