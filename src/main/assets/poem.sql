CREATE TABLE poem (_id INTEGER PRIMARY KEY, rowid INTEGER, title TEXT, author TEXT, content TEXT, zhushi TEXT, fanyi TEXT, favorite INTEGER DEFAULT 0);
CREATE TABLE author (_id INTEGER PRIMARY KEY, name TEXT, year TEXT);
INSERT INTO poem (_id, rowid, title, author, content, zhushi, fanyi) VALUES (1, 1, '静夜思', '李白', '床前明月光，疑是地上霜。举头望明月，低头思故乡。',
'<p>疑：好像，以为。</p>
<p>举头：抬起头。</p>',
'<p>明亮的月光照在床前，看上去像地上结了一层白霜。</p>
<p>抬头望着天上的明月，低下头便想起了远方的家乡。</p>');
INSERT INTO poem (_id, rowid, title, author, content, zhushi, fanyi) VALUES (2, 2, '望庐山瀑布', '李白', '日照香炉生紫烟，遥看瀑布挂前川。飞流直下三千尺，疑是银河落九天。',
'<p>香炉：庐山的香炉峰。</p>
<p>九天：天的最高处。</p>',
'<p>阳光照着香炉峰，升起紫色的云烟，远远望去，瀑布像一条河挂在山前。</p>
<p>水流飞奔而下，仿佛有三千尺长，让人以为是银河从天上落了下来。</p>');
INSERT INTO poem (_id, rowid, title, author, content, zhushi, fanyi) VALUES (3, 3, '春晓', '孟浩然', '春眠不觉晓，处处闻啼鸟。夜来风雨声，花落知多少。',
'<p>晓：天亮。</p>
<p>啼鸟：鸟的叫声。</p>',
'<p>春天睡得香甜，不知不觉天已经亮了，到处都能听到鸟儿在叫。</p>
<p>想起夜里的风雨声，不知道有多少花被打落了。</p>');
INSERT INTO poem (_id, rowid, title, author, content, zhushi, fanyi) VALUES (4, 4, '春望', '杜甫', '国破山河在，城春草木深。感时花溅泪，恨别鸟惊心。烽火连三月，家书抵万金。白头搔更短，浑欲不胜簪。',
'<p>烽火：打仗时报警的火，这里指战事。</p>
<p>簪：用来别住头发的针。</p>',
'<p>国家破碎，只有山河还在；春天的长安城里草木长得又深又乱。</p>
<p>战事接连几个月不停，一封家信比万两黄金还珍贵；白发越抓越少，快要插不住簪子了。</p>');
INSERT INTO poem (_id, rowid, title, author, content) VALUES (5, 5, '鹿柴', '王维', '空山不见人，但闻人语响。返景入深林，复照青苔上。');
INSERT INTO author (_id, name, year) VALUES (1, '李白', '唐·701—762');
INSERT INTO author (_id, name, year) VALUES (2, '孟浩然', '唐·689—740');
INSERT INTO author (_id, name, year) VALUES (3, '杜甫', '唐·712—770');
INSERT INTO author (_id, name, year) VALUES (4, '王维', '唐·701—761');
