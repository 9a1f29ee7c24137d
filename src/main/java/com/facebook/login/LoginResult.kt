package com.facebook.login

import com.facebook.AccessToken
import com.facebook.AuthenticationToken

/**
 * @property accessToken The new access token.
 * @property authenticationToken The new authentication token.
 * @property recentlyGrantedPermissions The permissions that were just granted.
 * @property recentlyDeniedPermissions The permissions that were just denied.
 */
data class LoginResult @JvmOverloads constructor(
    val accessToken: AccessToken,
    val authenticationToken: AuthenticationToken? = null,
    val recentlyGrantedPermissions: Set<String>,
    val recentlyDeniedPermissions: Set<String>
)
