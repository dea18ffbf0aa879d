/*
 * Closed set of login-flow outcomes, including two clicks that leave the one-key page for another
 * sign-in route.
 */
package onekey.login

sealed class LoginResult{
    /**
     * 登录成功
     */
    object Success: LoginResult()

    /**
     * 登录失败
     */
    object Failed: LoginResult()

    object Dismissed: LoginResult()

    /**
     * 商户登录
     */
    object MerchantClick: LoginResult()

    /**
     * 其他手机号登录
     */
    object OtherPhoneNumberClick: LoginResult()
}
