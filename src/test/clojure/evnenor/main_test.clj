(ns evnenor.main-test
  "Runs both programs through their Java classes, as they are started."
  (:require [clojure.string :as string]
            [clojure.test :refer [deftest is testing]]))

(def ^:private book "src/test/resources/book.xlsx")

(defn- run
  "Calls MAIN with ARGS; returns what it printed on stdout and on stderr."
  [main & args]
  (let [err (java.io.StringWriter.)]
    [(with-out-str (binding [*err* err] (main (into-array String args)))) (str err)]))

(defn- core [& args] (apply run #(evnenor.core/main %) args))
(defn- cli [& args] (apply run #(evnenor.cli/main %) args))

(defn- data [out] (map read-string (string/split-lines out)))

(deftest core-prints-rows
  (is (= [["Name" "Age" "Active"] ["Ann" 31 true] ["Bob" 47.5 false] ["Cy" nil true]]
         (data (first (core book)))))
  (is (= [["Item" "Qty"] ["Bolt" 120] [nil 3] ["Nuts"]] (data (first (core book "Stock"))))))

(deftest core-reading-rules
  (testing "sheet part by r:id, inline and formula strings, no shared strings, column AB"
    (is (= [(concat ["inline" "formula"] (repeat 25 nil) [2.25])]
           (data (first (core "src/test/resources/rules.xlsx")))))))

(deftest mistakes
  (doseq [[program name] [[core "evnenor.core"] [cli "evnenor.cli"]]]
    (testing name
      (is (re-find #"^Usage: .*FILE" (first (program))))
      (is (= ["" "No sheet named Nope\n"] (program book "Nope"))))))

(deftest object-methods-without-bound-vars
  (doseq [o [(evnenor.core.) (evnenor.cli.)]]
    (is (.equals o o))
    (is (not (.equals o (evnenor.core.))))
    (is (re-matches #"evnenor\.(core|cli)@\p{XDigit}+" (str o)))
    (is (thrown? CloneNotSupportedException (.clone o)))))

(deftest cli-lists-sheets
  (is (= "People\nStock\n" (first (cli book)))))

(deftest cli-prints-sheet-tab-separated
  (is (= "Name\tAge\tActive\nAnn\t31\ttrue\nBob\t47.5\tfalse\nCy\t\ttrue\n" (first (cli book "People")))))
