package com.lk.plugin.basics

import androidx.fragment.app.Fragment

/**
 * @Description 插件Fragment基类
 */
abstract class SkinPluginFragment : Fragment()
