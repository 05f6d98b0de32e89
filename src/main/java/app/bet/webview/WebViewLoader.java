/*
 * Wraps one or more WebViews and installs a client on each one. The client's onPageFinished sets
 * the shared pageLoaded flag and runs the queued tasks. Before that point, broadcastLoadUrl and
 * broadcastSetSrc queue one Runnable per view; afterwards they post each Runnable to the Android
 * main thread. broadcastLoadHtml bypasses this gate and loads at once. Every load is also reported
 * to the Sensors Data tracker.
 */
package app.bet.webview;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import co.evterix.bet.widget.FitToWidthWebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import rx.Observable;

public class WebViewLoader
{
	/**
	 * This flag is static, so it switches System.out logging on or off for all instances.
	 */
	public static boolean DEBUG_LOG = true;

	/**
	 * Every constructor ends in the varargs one, which replaces this list with a fixed-size
	 * Arrays.asList view.
	 */
	public List<WebView> webViews = new ArrayList<>();

	/**
	 * Holds Runnables queued before the first onPageFinished; runPendingTasks drains them in
	 * insertion order.
	 */
	public List<Runnable> pendingTasks = new ArrayList<>();

	/**
	 * Set true by the first onPageFinished of any wrapped view and not reset within this class, so
	 * later tasks run without waiting for the other views to finish.
	 */
	public boolean pageLoaded;

	public WebViewLoader(FitToWidthWebView fitToWidthWebView)
	{
		// Passes both the wrapper and its inner WebView, so broadcasts reach both views and both
		// get the client.
		this(fitToWidthWebView, fitToWidthWebView.getInnerWebView());
	}

	public WebViewLoader(WebView... webViews)
	{
		this.webViews = Arrays.asList(webViews);
		// Null entries are skipped when installing the client.
		for(WebView webView : this.webViews)
		{
			if(webView != null)
			{
				webView.setWebViewClient(new PageFinishedClient());
			}
		}
	}

	private void debugLog(String string)
	{
		if(DEBUG_LOG)
		{
			System.out.println(string);
		}
	}

	/**
	 * A task is removed only after it runs without throwing. A task that throws stays queued and
	 * runs again on the next onPageFinished.
	 */
	private void runPendingTasks()
	{
		for(Iterator<Runnable> iterator = pendingTasks.iterator(); iterator.hasNext(); )
		{
			Runnable task = iterator.next();
			if(task != null)
			{
				try
				{
					task.run();
					iterator.remove();
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	// 页面加载完成后在主线程执行，否则先排队
	private void runOrQueue(Runnable runnable)
	{
		// Once the page has loaded, the Runnable is posted via observeOn(mainThread), so it runs
		// on the Android main thread whatever thread the caller is on.
		if(pageLoaded)
		{
			Observable.just(runnable).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Runnable>()
			{
				@Override
				public void accept(Runnable runnable) throws Exception
				{
					runnable.run();
				}
			});
		}
		else
		{
			pendingTasks.add(runnable);
		}
	}

	/**
	 * 设置src
	 */
	private void loadScriptSrc(WebView webView, String scriptId, String src)
	{
		// Builds a javascript: URL, e.g. id player and src a.js give
		// document.getElementById('player').setAttribute('src', 'a.js');.
		String script = "javascript:document.getElementById('" + scriptId + "').setAttribute('src', '" + src + "');";
		debugLog("webView(" + webView.hashCode() + ").loadUrl(\"" + script + "\");");
		webView.loadUrl(script);
		SensorsDataAutoTrackHelper.loadUrl2(webView, script);
	}

    public void broadcastLoadUrl(final String script)
    {
        // Because the loop variable is final, each Runnable captures its own view.
        for(final WebView webView : webViews)
        {
            runOrQueue(new Runnable()
            {
                @Override
                public void run()
                {
                    debugLog("webView(" + webView.hashCode() + ").loadUrl(" + script + ");");
                    webView.loadUrl(script);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, script);
                }
            });
        }
    }

	/**
	 * Runs at once on the calling thread, without going through runOrQueue or waiting for
	 * pageLoaded.
	 */
	public void broadcastLoadHtml(String baseUrl, String html)
	{
		for(WebView webView : webViews)
		{
			webView.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null);
			SensorsDataAutoTrackHelper.loadDataWithBaseURL2(webView, baseUrl, html, "text/html", "UTF-8", null);
		}
	}

	public void broadcastSetSrc(final Context context, final String scriptId, final String src)
	{
		for(final WebView webView : webViews)
		{
			runOrQueue(new Runnable()
			{
				@Override
				public void run()
				{
					loadScriptSrc(webView, scriptId, src);
				}
			});
		}
	}

	private class PageFinishedClient extends WebViewClient
	{
		@Override
		public void onPageFinished(WebView view, String url)
		{
			debugLog("onPageFinished webView=" + view.hashCode());
			// The flag is set before draining the queue, so a task that calls runOrQueue while
			// running gets posted instead of being appended to the list being iterated.
			pageLoaded = true;
			runPendingTasks();
		}
	}
}
