package pl.fenvidor.sign.pdfsigner.application.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.CookieAcceptCallback
import i.e_2
import pl.fenvidor.sign.pdfsigner.R

internal class BrowserActivity : e_2() {

	/**
	 * Assigned in onCreate before any other use.
	 */
	lateinit var cookieManager: CookieManager

	@SuppressLint("SetJavaScriptEnabled")
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_browser)

		cookieManager = CookieManager.getInstance()
		val webView = findViewById<WebView>(R.id.webView)

		webView.settings.apply {
			domStorageEnabled = true
			javaScriptEnabled = true
			// A fixed user agent string replaces the WebView default.
			userAgentString = "Mozilla/5.0(Linux)"
		}
		webView.webViewClient = object : WebViewClient() {
			override fun shouldOverrideUrlLoading(
				view: WebView?,
				request: WebResourceRequest?,
			): Boolean {

				request?.let {
					val response = request.url.toString()
					return when {
						// The match ignores case and needs a server redirect, so a link the user
						// taps to this scheme falls through to default handling.
						response.startsWith("pl.fenvidor://fenvidor.pl", true) && request.isRedirect -> {
							// The result is set before the launch, so the caller gets RESULT_OK
							// even if no activity matches.
							setResult(Activity.RESULT_OK, null)
							val intent = Intent(Intent.ACTION_VIEW)
							intent.apply {
								// Restricting the intent to this package keeps other apps from
								// resolving the redirect.
								setPackage(packageName)
								data = Uri.parse(response)
							}
							try {
								startActivity(intent)
							} catch (e: ActivityNotFoundException) {
								Log.e(
									"BrowserActivity",
									"Redirect activity not found",
								)
							}
							// Returning true stops the WebView from trying to load the
							// custom-scheme URL itself.
							true
						}

						// This is a case-insensitive substring test, so the path can appear
						// anywhere in the URL.
						response.contains("login-actions/reset-credentials", true) -> {
							val intent = Intent(Intent.ACTION_VIEW, Uri.parse(response)).apply {
								packageManager.queryIntentActivities(this, 0).run {
									// This app's own activities are left out of the chooser
									val names: MutableList<ComponentName> = mutableListOf()
									for (info in this) {
										val activityInfo = info.activityInfo ?: continue
										if (activityInfo.packageName == packageName) {
											names.add(
												ComponentName(
													activityInfo.packageName,
													activityInfo.name
												)
											)
										}
									}
									val chooser =
										Intent.createChooser(this@apply, getText(R.string.open_link_in))
									chooser.putExtra(
										Intent.EXTRA_EXCLUDE_COMPONENTS,
										names.toTypedArray()
									)
									try {
										startActivity(chooser)
									} catch (e: ActivityNotFoundException) {
										Log.e(
											"BrowserActivity",
											"Redirect activity not found",
										)
									}
								}
							}
							true
						}

						else -> super.shouldOverrideUrlLoading(view, request)
					}
				}
				// Reached only when the request is null.
				return super.shouldOverrideUrlLoading(view, request)
			}
		}

		// The string template yields the text "null" when the intent carries no data.
		val url = "${intent.data}"
		cookieManager.removeAllCookies(CookieAcceptCallback(this, url, webView))
	}

	companion object {
		/** Read by CookieAcceptCallback as this activity's class marker. */
		@JvmField val defaultCode = 0
	}
}
