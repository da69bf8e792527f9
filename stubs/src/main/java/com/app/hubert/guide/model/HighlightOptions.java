package com.app.hubert.guide.model;

/**
 * Stand-in for NewbieGuide's HighlightOptions (library not served): the guide layout shown beside
 * a highlight.
 */
public class HighlightOptions {

    public RelativeGuide relativeGuide;

    public static class Builder {

        private final HighlightOptions options = new HighlightOptions();

        public Builder setRelativeGuide(RelativeGuide relativeGuide) {
            options.relativeGuide = relativeGuide;
            return this;
        }

        public HighlightOptions build() {
            return options;
        }
    }
}
