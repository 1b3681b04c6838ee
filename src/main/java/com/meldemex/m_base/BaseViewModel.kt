/*
 * Empty common base that BaseFragment requires its ViewModel type to extend.
 */
package com.meldemex.m_base

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
