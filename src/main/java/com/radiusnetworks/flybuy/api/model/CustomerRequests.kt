package com.radiusnetworks.flybuy.api.model

import com.google.gson.annotations.SerializedName

/** Sign-in with an account's email and password. */
data class LoginRequest(
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String,
)

/** A new customer: name, phone and vehicle. */
data class CreateCustomerRequest(
    @SerializedName("name")
    val name: String,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("car_type")
    val carType: String?,
    @SerializedName("car_color")
    val carColor: String?,
    @SerializedName("license_plate")
    val licensePlate: String?,
)

/** Turns the current customer into an account with an email and password. */
data class SignUpCustomerRequest(
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String,
)

/** Fields of the current customer to change; a null field is left as it is. */
data class UpdateCustomerRequest(
    @SerializedName("name")
    val name: String?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("car_type")
    val carType: String?,
    @SerializedName("car_color")
    val carColor: String?,
    @SerializedName("license_plate")
    val licensePlate: String?,
)

/** Asks for a password reset token for the account with this email. */
data class RequestNewPasswordRequest(
    @SerializedName("email")
    val email: String,
)

/** Sets a new password with the token a reset request gave. */
data class SetNewPasswordRequest(
    @SerializedName("reset_password_token")
    val resetPasswordToken: String,
    @SerializedName("password")
    val password: String,
)

/** Fields of this app instance to change. */
data class PatchAppInstanceRequest(
    @SerializedName("push_token")
    val pushToken: String?,
)
