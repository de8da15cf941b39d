(ns bb-excel.core
  "Reads the sheets of an .xlsx workbook, and prints a sheet's rows as Clojure data."
  (:require [clojure.xml :as xml])
  (:import (java.net URI)
           (java.util.zip ZipFile)))

(defn- part
  "The parsed XML of the zip entry NAME, or nil when the workbook has none."
  [^ZipFile zip name]
  (when-let [entry (.getEntry zip name)]
    (with-open [in (.getInputStream zip entry)]
      (xml/parse in))))

(defn- tagged
  "The elements named TAG within NODE, NODE included."
  [tag node]
  (filter #(= tag (:tag %)) (xml-seq node)))

(defn- text
  "The text of the <t> elements within NODE, joined."
  [node]
  (apply str (mapcat :content (tagged :t node))))

(defn- sheets [zip]
  (tagged :sheet (part zip "xl/workbook.xml")))

(defn sheet-names
  "The names of FILE's sheets, in the workbook's order."
  [file]
  (with-open [zip (ZipFile. (str file))]
    (mapv (comp :name :attrs) (sheets zip))))

(defn- column
  "The column index that a cell reference names: 0 for A1, 2 for C4."
  [ref]
  (dec (reduce #(+ (* 26 %1) (- (int %2) 64)) 0 (re-find #"[A-Z]+" ref))))

(defn- value [strings {{type :t} :attrs :as cell}]
  (let [v (first (mapcat :content (tagged :v cell)))]
    (case type
      "s" (strings (parse-long v))
      "inlineStr" (text cell)
      "str" v
      "b" (= "1" v)
      (when v (or (parse-long v) (parse-double v))))))

(defn- row
  "A row's cell values in column order, nil where the row leaves a cell out."
  [strings node]
  (reduce (fn [cells {{ref :r} :attrs :as cell}]
            (-> (into cells (repeat (- (if ref (column ref) (count cells)) (count cells)) nil))
                (conj (value strings cell))))
          [] (tagged :c node)))

(defn rows
  "The rows of FILE's sheet named SHEET, or of its first sheet when SHEET is nil; nil when it has no such sheet."
  [file sheet]
  (with-open [zip (ZipFile. (str file))]
    (when-let [id (->> (sheets zip) (filter #(or (nil? sheet) (= sheet (:name (:attrs %))))) first :attrs :r:id)]
      (let [target (->> (tagged :Relationship (part zip "xl/_rels/workbook.xml.rels"))
                        (filter #(= id (:Id (:attrs %)))) first :attrs :Target)
            strings (mapv text (tagged :si (part zip "xl/sharedStrings.xml")))]
        (mapv #(row strings %) (tagged :row (part zip (subs (str (.resolve (URI. "/xl/") (str target))) 1))))))))

(defn -main
  "Prints the rows of FILE's SHEET, or of its first sheet, one row a line."
  [& [file sheet]]
  (if (nil? file)
    (println "Usage: evnenor.core FILE [SHEET]")
    (if-let [found (rows file sheet)]
      (run! prn found)
      (binding [*out* *err*] (println "No sheet named" sheet)))))
