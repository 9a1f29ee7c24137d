/*
 * Stand-in for the Facebook SDK's authentication token, a type com/facebook/login/LoginResult.kt (a copy of the
 * SDK's own class) names; the app signs in without Facebook, so nothing makes one.
 */
package com.facebook

class AuthenticationToken
