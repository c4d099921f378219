-- The story's database: schema and a small sample story. DataBaseHelper runs it whole to build
-- the database and again to reset it. Each statement ends with a semicolon at the end of a line.
DROP TABLE IF EXISTS Cerita;
DROP TABLE IF EXISTS Tema;
DROP TABLE IF EXISTS Chapter;
DROP TABLE IF EXISTS Halaman;
DROP TABLE IF EXISTS Choices;
DROP TABLE IF EXISTS Atribut;
DROP TABLE IF EXISTS RequirementAtribut;
DROP TABLE IF EXISTS PerubahanAtribut;
DROP TABLE IF EXISTS Variabel;
DROP TABLE IF EXISTS VariabelChoice;

CREATE TABLE Cerita (ID INTEGER PRIMARY KEY, Judul TEXT, Pengarang TEXT, IDTema INTEGER, Sinopsis TEXT, CoverCerita TEXT);
CREATE TABLE Tema (ID INTEGER PRIMARY KEY, Nama TEXT, NextButtonImg TEXT, BgImg TEXT, RadioButtonImgUnsel TEXT, RadioButtonImg TEXT);
CREATE TABLE Chapter (ID INTEGER PRIMARY KEY, Judul TEXT, IDCerita INTEGER, SortNumber INTEGER, ChapterCoverImage TEXT);
CREATE TABLE Halaman (ID INTEGER PRIMARY KEY, Konten TEXT, IDChapter INTEGER, SortNumber INTEGER UNIQUE, IsHalamanTerakhir INTEGER, IsCheckpoint INTEGER);
CREATE TABLE Choices (ID INTEGER PRIMARY KEY, Teks TEXT, IDPage INTEGER, PageTujuan INTEGER, Tunjukkan INTEGER);
CREATE TABLE Atribut (id INTEGER PRIMARY KEY, Nama TEXT, Value INTEGER, IDCerita INTEGER, Icon TEXT, Tunjukkan INTEGER, MinValue INTEGER, MaxValue INTEGER);
CREATE TABLE RequirementAtribut (ID INTEGER PRIMARY KEY, IDChoice INTEGER, IDAtribut INTEGER, ValueReq INTEGER, Operator TEXT);
CREATE TABLE PerubahanAtribut (ID INTEGER PRIMARY KEY, IDChoice INTEGER, IDAtribut INTEGER, PerubahanValue INTEGER);
CREATE TABLE Variabel (ID INTEGER PRIMARY KEY, Nama TEXT, ValueAwal TEXT, IDCerita INTEGER);
CREATE TABLE VariabelChoice (ID INTEGER PRIMARY KEY, IDVariabel INTEGER, IDChoice INTEGER, Value TEXT);

INSERT INTO Cerita VALUES (1, 'Jejak di Hutan Larangan', 'Penulis Contoh', 1, 'Seorang pengembara menyeberangi hutan terlarang.', NULL);
INSERT INTO Tema VALUES (1, 'Bawaan', NULL, NULL, NULL, NULL);

-- Chapter IDs differ from their sort numbers: the next chapter is found by sort number.
INSERT INTO Chapter VALUES (10, 'Hutan Larangan', 1, 1, NULL);
INSERT INTO Chapter VALUES (20, 'Jalan Pulang', 1, 2, NULL);

-- Keberanian is bounded and has an icon, Uang is unbounded (MaxValue 0), Kutukan is hidden.
INSERT INTO Atribut VALUES (1, 'Keberanian', 5, 1, 'Images/Ikon/berani.png', 1, 0, 10);
INSERT INTO Atribut VALUES (2, 'Uang', 100, 1, NULL, 1, 0, 0);
INSERT INTO Atribut VALUES (3, 'Kutukan', 0, 1, NULL, 0, 0, 0);

INSERT INTO Variabel VALUES (1, 'nama', 'Pengembara', 1);

INSERT INTO Halaman VALUES (101, '<p><img src="/Images/Cerita1/Chapter1/Konten/hutan.png"/></p><p>Seorang penjaga menghadang /nama/ di tepi Hutan Larangan.</p>', 10, 1, 0, 0);
INSERT INTO Halaman VALUES (102, '<p>"Jadi namamu /nama/?" tanya penjaga itu, lalu membuka gerbang.</p>', 10, 2, 0, 0);
INSERT INTO Halaman VALUES (103, '<p>/nama/ tiba di sebuah pondok tua dan beristirahat. Di depannya jalan bercabang.</p>', 10, 3, 0, 1);
INSERT INTO Halaman VALUES (104, '<p>Malam turun. /nama/ menatap jalan pulang.</p>', 10, 4, 0, 0);
INSERT INTO Halaman VALUES (201, '<p>Pagi datang, dan /nama/ berjalan keluar dari hutan.</p>', 20, 5, 0, 0);
INSERT INTO Halaman VALUES (202, '<p>/nama/ sampai di rumah. Tamat.</p>', 20, 6, 1, 0);

-- PageTujuan is the target page's sort number.
INSERT INTO Choices VALUES (1, 'Memperkenalkan diri sebagai Raka', 101, 2, 1);
INSERT INTO Choices VALUES (2, 'Membayar penjaga', 101, 2, 1);
INSERT INTO Choices VALUES (3, 'Menantang penjaga', 101, 2, 1);
INSERT INTO Choices VALUES (4, 'Masuk ke hutan', 102, 3, 0);
INSERT INTO Choices VALUES (5, 'Mengambil jalan kiri', 103, 4, 1);
INSERT INTO Choices VALUES (6, 'Mengambil jalan kanan', 103, 4, 1);
INSERT INTO Choices VALUES (7, 'Melanjutkan perjalanan', 201, 6, 0);

INSERT INTO RequirementAtribut VALUES (1, 2, 2, 50, '>=');
INSERT INTO RequirementAtribut VALUES (2, 3, 1, 8, '>=');

INSERT INTO PerubahanAtribut VALUES (1, 1, 1, 8);
INSERT INTO PerubahanAtribut VALUES (2, 2, 2, -30);
INSERT INTO PerubahanAtribut VALUES (3, 5, 1, -3);
INSERT INTO PerubahanAtribut VALUES (4, 5, 3, 1);
INSERT INTO PerubahanAtribut VALUES (5, 6, 2, 500);

INSERT INTO VariabelChoice VALUES (1, 1, 1, 'Raka');
INSERT INTO VariabelChoice VALUES (2, 1, 5, 'Raka yang Lelah');
