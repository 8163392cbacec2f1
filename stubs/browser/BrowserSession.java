// Stand-in: androidx.browser.customtabs.CustomTabsSession under the project's name browser.BrowserSession
// (MainActivityViewModel declares a field of this type). q.e_2, the same session under its minified name,
// extends it.
package browser;

public class BrowserSession {
}
