package my.bbs;

import android.widget.Button;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Parses the detail page off the UI thread, fills detail.detailText and sourceText, then sends uiHandler
 * 1, or 0 on any exception.
 */
final class DetailParser implements Runnable {
	final bbsdetail detail;
	private final Button button;

	DetailParser(bbsdetail detail, Button button) {
		this.detail = detail;
		this.button = button;
	}

	public final void run() {
		try {
			Document document = Jsoup.parse(HttpUtil.fetchHtml(detail.webPath));
			// The source line is read from the page only when hasError is set.
			if (detail.hasError) {
				Elements sourceItems = document
						.select("li[class=floatl]");
				for (int k = 0; k < sourceItems.size(); k++) {
					if (sourceItems.get(k).text().toString()
							.contains("来源：")) {
						String sourceLine = ((Element) sourceItems.get(k)).text()
								.toString();
						detail.sourceText = ("来源："
								+ sourceLine.substring(sourceLine.indexOf("：") + 1));
					}
				}
			}

			// The favorite button gets its listener only after the page has downloaded.
			button.setOnClickListener(new FavoriteToggleListener(this, button));
			Elements items = document
					.select("li[class=floatl]");
			for (int j = 0; j < items.size(); j++) {
				// Items under four characters match neither label and are skipped.
				if ((items.get(j)).text().toString()
						.startsWith("工作地点")
						|| (items.get(j)).text().toString()
								.startsWith("职位类型")) {
					// detail.detailText may start as null; the literal "null" is stripped when combined.
					detail.detailText = (detail.detailText+items.get(j).text().toString()+"\n");
				}
			}

			// wrap line breaks in a placeholder character so they survive text()
			Element intro = document.select("div.jobIntro")
					.first();
			Elements breaks = intro.getElementsByTag("br");
			int i = 0;
			Element br;
			for (; i < breaks.size(); i++) {
				br = breaks.get(i);
				// Breaks are marked with a placeholder because text() drops them; it later becomes
				// a newline.
				br.wrap("<a>毳</a>");
			}

			Elements paragraphs = intro.getElementsByTag("p");
			for (int idx = 0; idx < paragraphs.size(); idx++) {
				Element paragraph = paragraphs.get(idx);
				paragraph.wrap("<a>毳</a>");
			}

			String combined = detail.detailText.replace("null", "") + "\n\n"
					+ intro.text().trim().toString();

			detail.detailText = combined.replace("毳", "\n")
					.replace("本站提醒:如何识别虚假招聘信息？求职必看，切勿受骗上当！", "")
					.replace("-10倍提供求职命中率！", "")
					.replace("如何写一份简单、直接、高效的求职信？", "").replace("\n\n\n", "\n\n");
			detail.uiHandler.sendEmptyMessage(1);
		}

		catch (Exception e) {
			e.printStackTrace();
			detail.uiHandler.sendEmptyMessage(0);
		}
	}
}
