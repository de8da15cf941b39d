(ns bb-excel.cli
  "Lists a workbook's sheets, or prints one sheet's rows tab-separated."
  (:require [clojure.string :as string]))

;; The core namespace stands in evnenor/core.clj, which its name would not lead require to.
(load "/evnenor/core")

(defn -main
  "Prints FILE's sheet names one a line, or with SHEET that sheet's rows, cells separated by tabs."
  [& [file sheet]]
  (cond
    (nil? file) (println "Usage: evnenor.cli FILE [SHEET]")
    (nil? sheet) (run! println (bb-excel.core/sheet-names file))
    :else (if-let [found (bb-excel.core/rows file sheet)]
            (doseq [cells found] (println (string/join "\t" cells)))
            (binding [*out* *err*] (println "No sheet named" sheet)))))
