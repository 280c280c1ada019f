/*
 * An empty AppCompatActivity used as every activity class in the default AuthConfig.
 */
package auth.config

import androidx.appcompat.app.AppCompatActivity

internal class AuthActivity : AppCompatActivity()
