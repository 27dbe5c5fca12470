#!/bin/sh
# Stand-in host's MariaDB: database habbo, its user, permissions (ranks 1, 7) and the plug-in's SQL.
set -e
command -v mariadbd >/dev/null || { apt-get update && apt-get install -y mariadb-server; }
mariadb-admin ping >/dev/null 2>&1 || service mariadb start
mariadb -e "CREATE DATABASE IF NOT EXISTS habbo; CREATE USER IF NOT EXISTS habbo@localhost IDENTIFIED BY 'habbo';
GRANT ALL ON habbo.* TO habbo@localhost; CREATE TABLE IF NOT EXISTS habbo.permissions (id INT PRIMARY KEY);
INSERT IGNORE INTO habbo.permissions (id) VALUES (1), (7)"
mariadb habbo < "$(dirname "$0")/../sql/javascript_alert_images.sql"
