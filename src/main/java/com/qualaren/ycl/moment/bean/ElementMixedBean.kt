/*
 * A list row that wraps one ElementBean, including image, video, voice and PDF element beans.
 */
package com.qualaren.ycl.moment.bean

import com.qualaren.ycl.clazz_api.bean.ElementBean

class ElementMixedBean(var element: ElementBean) : MixedBean()
